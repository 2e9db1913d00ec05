package com.tencent.wemeet.sdk.base.widget.wheel.view;

/**
 * Notifies the wheel's item selected listener of the current item.
 */
class SelectItemTask implements Runnable {
    final WheelView wheelView;

    public SelectItemTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Reads the current item when the task runs, not when it is created.
     */
    @Override
    public void run() {
        WheelView.getOnItemSelectedListener(wheelView).onItemSelected(wheelView.getCurrentItem());
    }
}
