package com.ss.bytertc.engine.game;

/**
 * 指定 AppId
 */
public class GameRTCEngineConfig {
  /**
   * 应用 ID
   */
  public String appId;
}
