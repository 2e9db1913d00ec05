/*
 * LogicValueProvider that returns the manager's getAltitude() result turned into text by
 * String.valueOf on each call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$42 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$42(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return String.valueOf(this.this$0.getAltitude());
  }
}
