package com.baijiayun.liveuibase.toolbox.rollcall;

/**
 * Where the teacher's roll call is: none yet, being set up, running, ended, or ended and waiting
 * before the next one may start.
 */
public enum RollCallStatus {
    None,
    Start,
    Going,
    End,
    CoolDown
}
