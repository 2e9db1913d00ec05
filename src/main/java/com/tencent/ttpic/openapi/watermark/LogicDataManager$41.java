/*
 * LogicValueProvider whose value comes from the process-wide ValueSmoother singleton's
 * getDisplayValue, not from the bound manager, which getValue never reads.
 */
package com.tencent.ttpic.openapi.watermark;

import com.tencent.ttpic.level.ValueSmoother;

class LogicDataManager$41 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$41(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    return ValueSmoother.getInstance().getDisplayValue();
  }
}
