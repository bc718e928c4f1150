/*
 * One class implements many single-method interfaces, and the methods that switch on the int id
 * set at construction take their behavior from it. The same id means different things in different
 * methods: 0 is a shuffle change in invoke but the first bundle parser in e, so an instance is
 * meant for one role. Each switch has a default branch, so an unlisted id runs that branch instead
 * of failing. getValue uses id as a color, and the other methods ignore it.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import com.facebook.FacebookSdk;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import components.Container;
import container.ContainerExtractor;
import crash.CrashHandler;
import crashshield.CrashShieldManager;
import errorreport.ErrorReportManager;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import factories.Factory;
import features.FeatureManager;
import lazy.LazyValue;
import model.BinaryImage;
import model.ReportEncoding;
import model.RolloutAssignment;
import model.RolloutVariant;
import monitor.MonitorManager;
import persistence.EventStore;
import platforminfo.VersionExtractor;
import reporting.ReportManager;
import reportjson.ReportJsonTransform;
import text.Cue;
import threadcheck.ThreadCheckManager;
import util.Consumer;
import util.ListenerSet;

import java.io.IOException;
import java.util.Map;

public final class MultiTypeDispatcher implements ListenerSet.Event,
  VersionExtractor, androidx.media3.common.d_2.a_2, ListenerSet.IterationFinishedEvent, Consumer, ExtractorsFactory,
  FeatureManager.Callback, EventStore.Function, com.google.android.material.internal.j_2.a_2,
  LazyValue.Initializer, ReportJsonTransform.ObjectParser, Continuation, Factory {
  public final int id;

  public MultiTypeDispatcher(int id) {
    this.id = id;
  }

  @Override
  public void onIterationFinished(Object obj, androidx.media3.common.g_2 value) {
    // Only casts the listener: a value that is not a HelpLabelBinder throws ClassCastException,
    // and otherwise nothing happens.
    HelpLabelBinder helpLabelBinder = (HelpLabelBinder) obj;
  }

  @Override
  public void accept(Object obj) {
    // Id 7 takes the first branch; any other id calls release on the object's b field.
    switch (id) {
      case 7:
        ((androidx.media3.exoplayer.drm.b_2.a_2) obj).d();
        break;
      default:
        ((androidx.media3.exoplayer.source.p_2.b_2) obj).b.release();
    }
  }

  @Override
  public Object apply(Object obj) {
    switch (id) {
      case 15:
        Throwable th = (Throwable) obj;
        int storeState = EventStore.INIT_STATE;
        // Id 15 never returns: the incoming Throwable becomes the cause of a
        // SynchronizationException about a database open timeout.
        throw new SynchronizationException("Timed out while trying to open db.", th);
      default:
        Container container = (Container) obj;
        // getClass makes a null container fail with NullPointerException before the call.
        container.getClass();
        return com.google.firebase.messaging.s_2.a(container);
    }
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    switch (id) {
      // Id 18 reads a rollout assignment object; every other id reads a binary image object.
      case 18:
        int rolloutState = ReportJsonTransform.INIT_STATE;
        RolloutAssignment.Builder assignmentBuilder = new RolloutAssignment.Builder();
        // Keys can come in any order. Each known key sets one builder field, and an unknown key's
        // value is skipped so the reader stays on the next name. Example:
        // {"parameterKey":"k","x":[1],"templateVersion":7} sets key k and version 7 and skips the
        // array.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName = jsonReader.nextName();
          nextName.getClass();
          switch (nextName) {
            case "parameterValue":
              assignmentBuilder.setParameterValue(jsonReader.nextString());
              break;
            case "templateVersion":
              assignmentBuilder.setTemplateVersion(jsonReader.nextLong());
              break;
            case "rolloutVariant":
              // The nested object is read through its endObject before the outer loop goes on;
              // only variantId and rolloutId are taken from it.
              RolloutVariant.Builder variantBuilder = new RolloutVariant.Builder();
              jsonReader.beginObject();
              while (jsonReader.hasNext()) {
                String nextName2 = jsonReader.nextName();
                nextName2.getClass();
                if (!nextName2.equals("variantId")) {
                  if (!nextName2.equals("rolloutId")) {
                    jsonReader.skipValue();
                  } else {
                    variantBuilder.setRolloutId(jsonReader.nextString());
                  }
                } else {
                  variantBuilder.setVariantId(jsonReader.nextString());
                }
              }
              jsonReader.endObject();
              assignmentBuilder.setRolloutVariant(variantBuilder.build());
              break;
            case "parameterKey":
              assignmentBuilder.setParameterKey(jsonReader.nextString());
              break;
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        return assignmentBuilder.build();
      default:
        int imageState = ReportJsonTransform.INIT_STATE;
        BinaryImage.Builder imageBuilder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName = jsonReader.nextName();
          nextName.getClass();
          switch (nextName) {
            case "size":
              // size and baseAddress are read as longs, so a fraction or an out-of-range number
              // throws NumberFormatException.
              imageBuilder.setSize(jsonReader.nextLong());
              break;
            case "uuid":
              // Flag 2 is Base64.NO_WRAP. The decoded bytes become text in ReportEncoding's
              // charset, and malformed Base64 makes decode throw IllegalArgumentException.
              imageBuilder.setUuid(new String(Base64.decode(jsonReader.nextString(), 2), ReportEncoding.charset()));
              break;
            case "name":
              imageBuilder.setName(jsonReader.nextString());
              break;
            case "baseAddress":
              imageBuilder.setBaseAddress(jsonReader.nextLong());
              break;
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        return imageBuilder.build();
    }
  }

  @Override
  public String getTargetSdkVersion(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // Example: targetSdkVersion 34 gives "34"; a null ApplicationInfo gives an empty string
    // instead of failing.
    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
  }

  @Override
  public void d(ValueAnimator valueAnimator, View view) {
    // The animator must produce Float values. One value goes to both axes so the view scales
    // evenly: 1.5 makes it half again as wide and tall.
    Float val = (Float) valueAnimator.getAnimatedValue();
    view.setScaleX(val);
    view.setScaleY(val);
  }

  @Override
  public androidx.media3.common.d_2 e(Bundle bundle) {
    // Ids 0 to 4 each pick a fixed bundle parser; every other id parses a Cue.
    switch (id) {
      case 0:
        return androidx.media3.common.h_2.a(bundle);
      case 1:
        return androidx.media3.common.j_2.f_2.a(bundle);
      case 2:
        return androidx.media3.common.l_2.a(bundle);
      case 3:
        // The type key defaults to -1 when absent, so a bundle without it throws
        // IllegalArgumentException, as does any value outside 0 to 3.
        int ratingType = bundle.getInt(androidx.media3.common.o_2.c, -1);
        androidx.media3.common.o_2 rating;
        if (ratingType == 0) {
          rating = (androidx.media3.common.o_2) androidx.media3.common.i_2.e.e(bundle);
        } else if (ratingType == 1) {
          rating = (androidx.media3.common.o_2) androidx.media3.common.l_2.e.e(bundle);
        } else if (ratingType == 2) {
          rating = (androidx.media3.common.o_2) androidx.media3.common.p_2.e.e(bundle);
        } else if (ratingType == 3) {
          rating = (androidx.media3.common.o_2) androidx.media3.common.q_2.e.e(bundle);
        } else throw new IllegalArgumentException(androidx.activity.h_2.a("Unknown RatingType: ", ratingType));
        return rating;
      case 4:
        return androidx.media3.common.s_2.a(bundle);
      default:
        return Cue.fromBundle(bundle);
    }
  }

  @Override
  public Extractor[] createForUri(Uri uri, Map map) {
    // The Uri and map are ignored; each call returns a new one-element array.
    return createExtractors();
  }

  @Override
  public void setCrashReportingEnabled(boolean enabled) {
    // Id 10 passes the flag on whether it is true or false; ids 11 and 12 and the default act only
    // when enabled is true.
    switch (id) {
      case 10:
        FacebookSdk.c(enabled);
        break;
      case 11:
        if (enabled) {
          ReportManager.enable();
        }
        break;
      case 12:
        if (enabled) {
          MonitorManager.enable();
        }
        break;
      default:
        if (enabled) {
          // Holding the lock makes check-then-install one step, so two racing calls of this method
          // cannot both install a handler.
          synchronized (CrashHandler.LOCK) {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
              CrashHandler.Reports.send();
            }
            if (CrashHandler.getInstance() != null) {
              Log.w(CrashHandler.getTag(), "Already enabled!");
            } else {
              // The previous default handler is read before it is replaced and is passed to the
              // new CrashHandler.
              Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
              CrashHandler.setInstance(new CrashHandler(defaultUncaughtExceptionHandler));
              Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
            }
          }
          FeatureManager instance = FeatureManager.INSTANCE;
          if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            CrashShieldManager.enable();
            ErrorReportManager.enable();
          }
          if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
            ThreadCheckManager.enable();
          }
        }
        break;
    }
  }

  @Override
  public PorterDuffColorFilter getValue() {
    // Example: id 0xFF00FF00 paints the drawable's visible pixels opaque green and leaves its
    // transparent areas transparent, as SRC_ATOP keeps the destination alpha.
    return new PorterDuffColorFilter(this.id, PorterDuff.Mode.SRC_ATOP);
  }

  public Extractor[] createExtractors() {
    return new Extractor[] {new ContainerExtractor()};
  }

  @Override
  public void invoke(Object obj) {
    // Id 0 reports a shuffle mode change; every other id reports a skip-silence change.
    switch (id) {
      case 0:
        ((HelpLabelBinder) obj).onShuffleModeChanged();
        break;
      default:
        ((HelpLabelBinder) obj).onSkipSilenceEnabledChanged();
        break;
    }
  }

  @Override
  public Object then(Task task) {
    int messagingState = com.google.firebase.messaging.k_2.a;
    // Returns Integer 403 whatever the task's outcome; the task is never read.
    return 403;
  }

  /**
   * Only id is kept; the event info and flag are not stored.
   */
  public MultiTypeDispatcher(HelpLabelBinder.EventInfo eventInfo, boolean enabled, int id) {
    this.id = id;
  }
}
