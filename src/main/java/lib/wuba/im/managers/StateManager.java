package lib.wuba.im.managers;

/**
 * 状态管理器
 */
public class StateManager {

}
