/*
 * LogicValueProvider giving the character at index 5 of mPictureDate when present, otherwise the
 * manager's getM(0) result.
 */
package com.tencent.ttpic.openapi.watermark;

import android.text.TextUtils;

class LogicDataManager$57 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$57(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    // Index 4 is skipped; length must exceed 5, so "abcdef" yields "f", while five characters fall
    // back to getM(0).
    if ((!TextUtils.isEmpty(this.this$0.mPictureDate)) && (this.this$0.mPictureDate.length() > 5))
      return this.this$0.mPictureDate.substring(5, 6);
    return this.this$0.getM(0);
  }
}
