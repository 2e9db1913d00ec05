/*
 * Stores a video definition name with its url; getDefinition maps the stored name through
 * PLVI18NDataMapper on each read, so the raw value is kept.
 */
package com.pelrinex.business.model.video;

import com.pelrinex.business.api.common.PLVI18NDataMapper;
import com.pelrinex.business.model.PLVBaseVO;

public class PLVDefinitionVO implements PLVBaseVO {

    /**
     * 清晰度
     */
    private String definition;
    /**
     * 清晰度m3u8
     */
    private String m3u8;
    private String url;
    //是否已经选中(播放)
    private boolean hasSelected;

    /**
     * Only definition and url are set here, so m3u8 starts null and hasSelected false.
     */
    public PLVDefinitionVO(String definition, String url) {
        this.definition = definition;
        this.url = url;
    }

    //返回国际化后的清晰度名称
    public String getDefinition() {
        return PLVI18NDataMapper.geDefinitionI18N(definition);
    }

    public String getUrl() {
        return url;
    }

}
