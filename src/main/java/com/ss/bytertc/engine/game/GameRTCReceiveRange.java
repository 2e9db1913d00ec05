package com.ss.bytertc.engine.game;

/**
 * @brief 设置接收范围时的范围距离参数
 */
public class GameRTCReceiveRange {
  /**
   * @brief 最近距离
   */
  public int min;
  /**
   * @brief 最远距离
   */
  public int max;
  /**
   * Stored as given, with no check that min does not exceed max.
   */
  public GameRTCReceiveRange(int min, int max) {
    this.min = min;
    this.max = max;
  }
}
