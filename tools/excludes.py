#!/usr/bin/env python3
"""Dev-time (not run by the build): recomputes compile-excludes.txt.

Compiles src/main/java minus the listed files with kotlinc, then javac, against the class path of a
finished reactor build (run 'mvn -B compile' once first, with '**' in the list if nothing compiles
yet); files that fail are added to the list and the loop repeats until both compilers are clean.
To recompute from nothing, empty the list first. Usage: python3 tools/excludes.py [loop|once]
"""
import os, re, subprocess, sys, pathlib, glob, xml.etree.ElementTree as ET
ROOT = pathlib.Path(__file__).resolve().parent.parent
SRC = ROOT/'src/main/java'
EXC = ROOT/'compile-excludes.txt'
M2 = pathlib.Path.home()/'.m2/repository'
W = ROOT/'app/target/excludes-loop'; W.mkdir(parents=True, exist_ok=True)
KV = '2.2.21'
def jar(g, a, v): return str(M2/g.replace('.', '/')/a/v/f'{a}-{v}.jar')
def lib_cp():
    cp = [str(ROOT/'aars/target/classes')]
    ns = '{http://maven.apache.org/POM/4.0.0}'
    for pom in ['aars/pom.xml']:
        t = ET.parse(ROOT/pom)
        for d in t.getroot().iter(ns+'dependency'):
            ty = d.find(ns+'type')
            if ty is not None and ty.text == 'aar': continue
            g, a, v = (d.find(ns+x).text for x in ('groupId', 'artifactId', 'version'))
            cp.append(jar(g, a, v))
    cp.append(jar('org.robolectric', 'android-all', '15-robolectric-14663667-2'))
    return [c for c in cp if os.path.exists(c)]
def compiler_cp():
    j = []
    for a in ['kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect', 'kotlin-daemon-embeddable']:
        vs = sorted(os.listdir(M2/'org/jetbrains/kotlin'/a))
        v = KV if KV in vs else vs[-1]
        j.append(jar('org.jetbrains.kotlin', a, v))
    j += glob.glob(str(M2/'org/jetbrains/intellij/deps/trove4j/*/*.jar'))
    j += glob.glob(str(M2/'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar'))[:1]
    j += glob.glob(str(M2/'org/jetbrains/annotations/13.0/*.jar'))
    return j
def excludes():
    return set(l.strip() for l in EXC.read_text().splitlines() if l.strip() and not l.startswith('#'))
def sources():
    ex = excludes()
    kt, jv = [], []
    for p in SRC.rglob('*'):
        r = str(p.relative_to(SRC))
        if r in ex: continue
        if p.suffix == '.kt': kt.append(str(p))
        elif p.suffix == '.java': jv.append(str(p))
    for p in (ROOT/'stubs/app').rglob('*'):
        if p.suffix == '.kt': kt.append(str(p))
        elif p.suffix == '.java': jv.append(str(p))
    return sorted(kt), sorted(jv)
RSRC = [str(p) for p in (ROOT/'app/target/generated-sources/r').rglob('*.java')]
CP = lib_cp()
PARCEL = jar('org.jetbrains.kotlin', 'kotlin-parcelize-compiler', KV)
def run_kotlin(kt, jv):
    out = W/'kout'; subprocess.run(['rm', '-rf', str(out)])
    args = ['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-d', str(out), '-cp', ':'.join(CP),
            '-Xnullability-annotations=@android.annotation:warn', '-Xnullability-annotations=@libcore.util:warn',
            '-Xplugin=' + PARCEL, '-nowarn'] + kt + jv + RSRC
    (W/'kargs').write_text('\n'.join(args))
    r = subprocess.run(['java', '-Xmx8g', '-cp', ':'.join(compiler_cp()), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + str(W/'kargs')],
                       capture_output=True, text=True)
    (W/'klog').write_text(r.stdout + r.stderr)
    bad = set()
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):\d+:\d+:? (?:error|e):', r.stdout + r.stderr, re.M):
        bad.add(str(pathlib.Path(m.group(1)).resolve()))
    return r.returncode, bad
def run_javac(jv):
    out = W/'jout'; subprocess.run(['rm', '-rf', str(out)]); out.mkdir()
    args = ['-d', str(out), '-cp', ':'.join([str(W/'kout')] + CP), '-proc:none', '-Xmaxerrs', '100000', '-nowarn', '-encoding', 'UTF-8', '--release', '17'] + jv + RSRC
    (W/'jargs').write_text('\n'.join(args))
    r = subprocess.run(['javac', '@' + str(W/'jargs')], capture_output=True, text=True)
    (W/'jlog').write_text(r.stdout + r.stderr)
    bad = set(str(pathlib.Path(m.group(1)).resolve()) for m in re.finditer(r'^([^\s:]+\.java):\d+: error:', r.stdout + r.stderr, re.M))
    return r.returncode, bad
def add_excludes(bad):
    ex = excludes()
    new = sorted(set(str(pathlib.Path(b).relative_to(SRC)) for b in bad if b.startswith(str(SRC))) - ex)
    with open(EXC, 'a') as f:
        for n in new: f.write(n + '\n')
    return new
if __name__ == '__main__':
    mode = sys.argv[1] if len(sys.argv) > 1 else 'loop'
    for it in range(60):
        kt, jv = sources()
        rc, bad = run_kotlin(kt, jv)
        print(f'iter {it}: kotlin rc={rc} files={len(kt)}+{len(jv)} bad={len(bad)}', flush=True)
        if rc != 0:
            if not bad:
                print('kotlin failed with no file errors; see', W/'klog'); sys.exit(1)
            if mode == 'once': sys.exit(1)
            add_excludes(bad); continue
        rc, bad = run_javac(jv)
        print(f'iter {it}: javac rc={rc} bad={len(bad)}', flush=True)
        if rc != 0:
            if not bad:
                print('javac failed with no file errors; see', W/'jlog'); sys.exit(1)
            if mode == 'once': sys.exit(1)
            add_excludes(bad); continue
        print('clean'); break
