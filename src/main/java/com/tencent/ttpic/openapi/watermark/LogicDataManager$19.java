/*
 * LogicValueProvider that returns the bound manager's getd(1) result, fetched anew on every
 * getValue call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$19 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$19(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.getd(1);
  }
}
