/*
 * LogicValueProvider that drains the manager's mVoiceTextQueue into one string, so each queued
 * piece is returned once only.
 */
package com.tencent.ttpic.openapi.watermark;

class LogicDataManager$52 implements LogicDataManager.LogicValueProvider
{
  final LogicDataManager this$0;

  public LogicDataManager$52(LogicDataManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public String getValue()
  {
    String text;
    // Holding the queue's lock keeps the emptiness check and every poll atomic against other code
    // locking it; an empty queue gives "", otherwise pieces join in poll order.
    synchronized (this.this$0.mVoiceTextQueue)
    {
      if (this.this$0.mVoiceTextQueue.isEmpty())
        return "";
      StringBuilder builder = new StringBuilder();
      while (!this.this$0.mVoiceTextQueue.isEmpty())
        builder.append((String)this.this$0.mVoiceTextQueue.poll());
      text = builder.toString();
    }
    return text;
  }
}
