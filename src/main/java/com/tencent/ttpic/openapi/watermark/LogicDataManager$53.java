/*
 * LogicValueProvider giving the character at index 0 of mPictureDate when present, otherwise the
 * manager's gety(0) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$53 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$53(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // A non-empty mPictureDate such as "7" yields "7"; a null or empty one falls back to gety(0).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 0))
      return this.this$0.mPictureDate.substring(0, 1);
    return this.this$0.gety(0);
  }
}
