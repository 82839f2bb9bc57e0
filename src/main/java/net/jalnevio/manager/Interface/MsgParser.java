package net.jalnevio.manager.Interface;

/**
 * 消息接口
 */
public interface MsgParser {
    /**
     * 处理消息
     */
    void parser();
}
