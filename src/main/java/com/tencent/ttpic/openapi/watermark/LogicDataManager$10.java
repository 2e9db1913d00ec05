/*
 * LogicValueProvider that returns the bound manager's getMMM() result, fetched anew on every
 * getValue call.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$10 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$10(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return this.this$0.getMMM();
  }
}
