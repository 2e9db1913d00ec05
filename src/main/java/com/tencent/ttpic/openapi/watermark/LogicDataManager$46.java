/*
 * LogicValueProvider that returns the manager's mWeather field unchanged, so a null field yields
 * null.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$46 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$46(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.mWeather;
  }
}
