/*
 * LogicValueProvider giving the character at index 1 of mPictureDate when present, otherwise the
 * manager's gety(1) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$54 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$54(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // Length must exceed 1: "ab" yields "b", while "a", empty or null fall back to gety(1).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 1))
      return this.this$0.mPictureDate.substring(1, 2);
    return this.this$0.gety(1);
  }
}
