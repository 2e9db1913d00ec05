/*
 * LogicValueProvider giving the character at index 3 of mPictureDate when present, otherwise the
 * manager's gety(3) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$56 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$56(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // Length must exceed 3: "abcd" yields "d", while "abc", empty or null fall back to gety(3).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 3))
      return this.this$0.mPictureDate.substring(3, 4);
    return this.this$0.gety(3);
  }
}
