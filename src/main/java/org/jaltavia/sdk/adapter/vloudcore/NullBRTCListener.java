/*
 * Every BRTCListener callback it overrides has an empty body, so room, media, connection,
 * screen-capture, routing and message events sent to it are dropped. It keeps no state between
 * calls.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class NullBRTCListener implements BRTCListener {

    public static final String TAG = "NullBRTCListener";

    /**
     * The error code, message and extInfo Bundle are neither read nor kept.
     */
    @Override
    public void onError(final int errorCode, final String errorMsg, final Bundle extInfo) {
    }

    @Override
    public void onControlStreamFailed(String s, int i, int i1, boolean b) {

    }

    @Override
    public void onEnterRoom(final long costTime) {
    }

    @Override
    public void onQueryUser(String s, String[] strings, String[] strings1) {
    }

    @Override
    public void onSwitchRole(final int errorCode, final String errorMsg) {
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    @Override
    public void onUserVideoAvailable(final String userId, final boolean available) {
    }

    @Override
    public void onUserAudioAvailable(final String userId, final boolean available) {
    }

    @Override
    public void onCameraDidReady() {

    }

    @Override
    public void onMicDidReady() {

    }

    @Override
    public void onFirstVideoFrame(final String userId, final int width, final int height, final int elapsed) {
    }

    @Override
    public void onFirstAudioFrame(final String userId) {
    }

    @Override
    public void onSendFirstLocalVideoFrame(final int type) {
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
    }


    /**
     * The volume list is neither read nor kept.
     */
    @Override
    public void onUserVoiceVolume(final ArrayList<BRTCDef.BRTCVolumeInfo> list, final int totalVolume) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onTryToReconnect() {
    }

    @Override
    public void onConnectionRecovery() {
    }

    /**
     * Statistics are discarded as they arrive.
     */
    @Override
    public void onStatistics(final BRTCStatistics statistics) {
    }


    @Override
    public void onExitRoom(final int reason) {
    }

    @Override
    public void onRemoteUserEnterRoom(final String userId) {
    }

    @Override
    public void onRemoteUserLeaveRoom(final String userId, final int reason) {
    }


    /**
     * The SEI bytes are not read or retained.
     */
    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {
    }

    @Override
    public void onScreenCaptureStarted() {

    }

    @Override
    public void onScreenCapturePaused() {

    }

    @Override
    public void onScreenCaptureResumed() {

    }

    @Override
    public void onScreenCaptureStoped(int reason) {

    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {

    }

    /**
     * Custom command payloads are discarded, as are the miss reports below.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
    }

    @Override
    public void onLocalVideoFallback(boolean isFallback) {

    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean isFallback) {

    }

    @Override
    public void onUserListPageNotify(boolean isLast) {

    }

    @Override
    public void onRoomSynced(String err) {

    }

    @Override
    public void onAudioRecordSilencedNotify(boolean isSilence) {

    }
}
