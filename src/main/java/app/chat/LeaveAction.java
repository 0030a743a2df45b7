/*
 * Kotlin no-argument function that releases the chat status client's requester and returns null.
 */
package app.chat;

import com.qz.video.app.YZBApplication;

import kotlin.jvm.functions.Function0;

public final class LeaveAction implements Function0 {

   public static final LeaveAction INSTANCE = new LeaveAction();

   private LeaveAction() {
   }

   @Override
   public final Object invoke() {
      ChatStatusClient.getInstance(YZBApplication.getInstance()).release();
      return null;
   }
}
