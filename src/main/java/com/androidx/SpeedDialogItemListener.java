/*
 * Labels each speed as "x" followed by its value, so 1.5 shows as "x1.5". A tap passes the speed
 * to the callback first and then dismisses the dialog.
 */
package com.androidx;

public class SpeedDialogItemListener implements SelectDialog.SelectDialogInterface<Double> {
    private final SelectDialog dialog;
    private final SpeedSelectCallback callback;

    public SpeedDialogItemListener(SelectDialog dialog, SpeedSelectCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void click(Double speed, int position) {
        callback.click(speed);
        dialog.dismiss();
    }

    @Override
    public String getDisplay(Double speed) {
        return "x" + speed;
    }
}
