package lib.common.core.dialog;

/**
 * Callbacks of the confirm dialogs.
 */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    /** The user confirmed; a cancel only closes the dialog. */
    public interface ConfirmListener {
        void onConfirm();
    }
}
