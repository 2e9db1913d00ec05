/*
 * LogicValueProvider that always returns one fixed text literal, regardless of the bound manager's
 * state.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$44 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$44(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return "中国";
  }
}
