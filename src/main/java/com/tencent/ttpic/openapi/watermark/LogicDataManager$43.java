/*
 * LogicValueProvider that returns the manager's mLocation text, substituting a fixed literal only
 * when the field is null; an empty string passes through.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$43 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$43(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    if (this.this$0.mLocation == null)
      return "我在这里";
    return this.this$0.mLocation;
  }
}
