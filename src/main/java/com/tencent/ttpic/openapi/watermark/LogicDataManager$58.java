/*
 * LogicValueProvider giving the character at index 6 of mPictureDate when present, otherwise the
 * manager's getM(1) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$58 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$58(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // Length must exceed 6: "abcdefg" yields "g", while six or fewer characters fall back to
    // getM(1).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 6))
      return this.this$0.mPictureDate.substring(6, 7);
    return this.this$0.getM(1);
  }
}
