/*
 * Holds int codes for the UI assistant in three groups, each with a source-retained IntDef
 * annotation beside it; only the call-function annotation lists a member.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.ui_assistant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
/**
 * Source retention drops the annotation at compile time, so at run time these codes are plain
 * ints, checked only by lint or the IDE where a parameter carries the annotation.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
UIAssistant_kCallFuncGetHeightForChatCellView })
public @interface wemeetUIAssistantUIAssistantCallFunc {}

@Retention(RetentionPolicy.SOURCE)
@IntDef({ })
public @interface wemeetUIAssistantUIAssistantEventPriority {}

@Retention(RetentionPolicy.SOURCE)
@IntDef({ })
public @interface wemeetUIAssistantUIAssistantPriorityEvent {}
/**
 * This and the priority-event code below are both 0 but belong to different groups, so a 0 means
 * different things depending on which group's parameter receives it.
 */
public static final int UIAssistant_kEventPriorityDefault = 0;
public static final int UIAssistant_kCallFuncGetHeightForChatCellView = 1;
public static final int UIAssistant_kPriorityEventCalHeightForChatCellView = 0;
}
