package app.chat;

import kotlin.jvm.functions.Function0;

public final class LeaveAction implements Function0 {

   public static final LeaveAction INSTANCE = new LeaveAction();

   private LeaveAction() {
   }

   @Override
   public final Object invoke() {
      StartupDataLoader.leave();
      return null;
   }
}
