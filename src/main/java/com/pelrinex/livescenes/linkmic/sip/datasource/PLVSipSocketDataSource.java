/*
 * Turns socket messages of event type "sip" into a stream of parsed SIP message objects. The
 * constructor registers a listener on the shared socket wrapper. Each message's first argument is
 * logged, parsed from JSON and pushed into the emitter captured by the Observable's subscribe
 * callback. Messages that arrive before any subscription, or that parse to null, are dropped.
 */
package com.pelrinex.livescenes.linkmic.sip.datasource;

import androidx.annotation.NonNull;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;
import com.pelrinex.livescenes.linkmic.sip.vo.PLVSipSocketMsgVO;
import com.pelrinex.livescenes.socket.PLVSocketWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.socket.emitter.Emitter;

public class PLVSipSocketDataSource {

    private static final String TAG = "PLVSipSocketDataSource";

    private static final String SOCKET_EVENT_TYPE_SIP = "sip";

    /**
     * Holds the emitter of the latest subscriber only, because each new subscription overwrites
     * it.
     */
    private ObservableEmitter<PLVSipSocketMsgVO> sipSocketMsgEmitter;
    public final Observable<PLVSipSocketMsgVO> sipSocketMsgObservable = Observable
            .create(new ObservableOnSubscribe<PLVSipSocketMsgVO>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<PLVSipSocketMsgVO> emitter) throws Exception {
                    sipSocketMsgEmitter = emitter;
                }
            });

    public PLVSipSocketDataSource() {
        observeSipSocket();
    }

    private void observeSipSocket() {
        PLVSocketWrapper.getInstance().observeOn(SOCKET_EVENT_TYPE_SIP, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Casts the first socket argument to a String holding the JSON text.
                String msgString = (String) args[0];
                PLVCommonLog.d(TAG, "on receive sip socket message: " + msgString);

                PLVSipSocketMsgVO msgVO = PLVGsonUtil.fromJson(PLVSipSocketMsgVO.class, msgString);
                // the emitter only exists once someone has subscribed
                if (msgVO != null && sipSocketMsgEmitter != null) {
                    sipSocketMsgEmitter.onNext(msgVO);
                }
            }
        });
    }
}
