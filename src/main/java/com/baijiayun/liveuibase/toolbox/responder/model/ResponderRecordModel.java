package com.baijiayun.liveuibase.toolbox.responder.model;

/**
 * One round of the responder (first to answer) kept for the room's record list; its window is not
 * in the tree, so it holds nothing more yet.
 */
public class ResponderRecordModel {
}
