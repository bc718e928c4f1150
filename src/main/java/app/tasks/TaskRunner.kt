/*
 * Runs one of many deferred two-argument actions: kind, target and argument are fixed at
 * construction, and run() casts target and argument to the types its branch expects before calling
 * into the matching code. A mismatched type fails with ClassCastException. Some branches feed
 * completion objects, advancing a SerialExecutor after each command or routing a result or error
 * into a TaskCompletionSource. Any kind without its own branch, including negative values, reaches
 * the last branch.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.media3.common.w_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.window.layout.c0_2
import androidx.window.layout.v_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import common.Preconditions
import sorting.ResultSorter
import events.AppEvent
import events.EventHandler
import events.EventLogger
import events.FacebookLogger
import database.QueryTask
import database.SerialExecutor
import graph.callback.DialogPresenter
import concurrent.ResultCallback
import ui.TextStyleHelper

class TaskRunner(
    val kind: Int,   // selects which action run() performs
    val target: Any,
    val argument: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as FontFetcher.Callback).onLoaded(argument as Typeface)
            }

            2 -> {
                val listener = target as AudioSink.b_2
                val configuration = argument as AudioSink.a_2
                androidx.media3.exoplayer.audio.g_2.Z0(
                    (listener as androidx.media3.exoplayer.audio.g_2.b_2).`this$0`
                ).p(configuration)
            }

            3 -> {
                val forward = target as androidx.media3.exoplayer.drm.b_2.a_2
                (argument as androidx.media3.exoplayer.drm.b_2).K(forward.a, forward.b)
            }

            4 -> {
                androidx.media3.exoplayer.video.c_2.a_2.d(
                    target as androidx.media3.exoplayer.video.c_2.a_2,
                    argument as Exception,
                )
            }

            5 -> {
                androidx.media3.exoplayer.video.c_2.a_2.f(
                    target as androidx.media3.exoplayer.video.c_2.a_2,
                    argument as w_2,
                )
            }

            6 -> {
                val db = target as androidx.room.f_2
                val tables = argument as Array<String>
                // The tables array is spread into varargs, so an empty array passes no table
                // names.
                db.e().k(*tables)
            }

            7 -> {
                val task = target as QueryTask
                argument as String
                task.javaClass
                throw NullPointerException()
            }

            8 -> {
                // wrapped Runnable — runs command then scheduleNext
                val command = target as Runnable
                val serial = argument as SerialExecutor
                // The finally block calls scheduleNext whether the command returns or throws; an
                // exception from the command still propagates after it.
                try {
                    command.run()
                } finally {
                    serial.scheduleNext()
                }
            }

            9 -> {
                val queue = target as v_2.b_2
                val listener = argument as c0_2
                v_2.b_2.a(queue, listener)
            }

            10 -> {
                val widthSorter = argument as ResultSorter
                ResultSorter.sort(target as List<Any?>, widthSorter)
            }

            11 -> {
                ConstraintTrackingWorker.p(
                    target as ConstraintTrackingWorker,
                    argument as ResultCallback,
                )
            }

            12 -> {
                val helper = target as DialogPresenter
                // verify runs first, so if it throws, handle is never called.
                Preconditions.verify(argument)
                helper.handle()
            }

            13 -> {
                EventHandler.handle(target as EventLogger, argument as AppEvent)
            }

            14 -> {
                // records which optional SDK modules are present and logs when that set changes
                val context = target as Context
                val logger = argument as FacebookLogger
                val bundle = Bundle()
                // classNames and keys are parallel: index i pairs a class to probe with its bundle
                // key and with bit i of the bitmask.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included",
                )
                var bitmask = 0
                // The range 0..10 covers all eleven entries of both arrays.
                for (i in 0..10) {
                    try {
                        // A class that loads sets key i to 1 and bit i; a missing class leaves
                        // both unset. Example: only Core and Login present gives bitmask 1 or 2 =
                        // 3.
                        Class.forName(classNames[i])
                        bundle.putInt(keys[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                        // module not present
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE.
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The stored value defaults to 0, so when none of the classes load and nothing is
                // stored yet, no event is logged; otherwise the event fires only when the set
                // differs from the last stored one, for example stored 3 and now 7.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    // The bundle carries only the keys of classes that loaded.
                    logger.logEvent("fb_sdk_initialize", bundle)
                }
            }

            15 -> {
                // The empty FloatArray spread passes no float arguments.
                TextStyleHelper.Processor.process(target as String, argument as String, *(FloatArray(0)))
            }

            16 -> {
                // The completion source is handed to FirebaseMessaging.d, so this branch itself
                // sets no result.
                FirebaseMessaging.d(
                    target as FirebaseMessaging,
                    argument as TaskCompletionSource<Any>,
                )
            }

            else -> {
                val task = target as com.google.firebase.messaging.o_2
                val completion = argument as TaskCompletionSource<Any>
                // An Exception thrown by task.a() is passed to setException instead of escaping
                // run(); a returned value goes to setResult.
                try {
                    completion.setResult(task.a())
                } catch (ex: Exception) {
                    completion.setException(ex)
                }
            }

        }
    }
}
