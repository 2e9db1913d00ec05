/*
 * LogicValueProvider that returns the bound manager's getTimestamp() result, fetched anew on every
 * getValue call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$1 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$1(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.getTimestamp();
  }
}
