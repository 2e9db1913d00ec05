/*
 * LogicValueProvider that returns the bound manager's getTemperature(0) result, fetched anew on
 * every getValue call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$49 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$49(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.getTemperature(0);
  }
}
