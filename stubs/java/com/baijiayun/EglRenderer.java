// Stand-in for the live-class SDK's WebRTC EGL renderer (native GL layer not on this machine): the
// render state a renderer reports (frames received and the resources it draws).
package com.baijiayun;

import org.json.JSONException;
import org.json.JSONObject;

public class EglRenderer {
    public static class EglRenderState {
        public String name;
        public String[] resourceNames = new String[0];
        public long framesReceived;
        public int frameWidth;
        public int frameHeight;

        public void setResourceNames(String[] names) {
            resourceNames = names;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("resources", String.join("|", resourceNames));
            json.put("framesReceived", framesReceived);
            json.put("width", frameWidth);
            json.put("height", frameHeight);
            return json;
        }
    }
}
