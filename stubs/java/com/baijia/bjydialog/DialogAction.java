// Part of the dialog library stand-in (see MaterialDialog.java): which button was pressed.
package com.baijia.bjydialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
