/*
 * LogicValueProvider that returns the bound manager's getTemperatureSymbol() result, fetched anew
 * on every getValue call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$51 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$51(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.getTemperatureSymbol();
  }
}
