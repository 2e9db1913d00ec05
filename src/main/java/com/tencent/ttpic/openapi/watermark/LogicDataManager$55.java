/*
 * LogicValueProvider giving the character at index 2 of mPictureDate when present, otherwise the
 * manager's gety(2) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$55 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$55(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // Length must exceed 2: "abc" yields "c", while "ab", empty or null fall back to gety(2).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 2))
      return this.this$0.mPictureDate.substring(2, 3);
    return this.this$0.gety(2);
  }
}
