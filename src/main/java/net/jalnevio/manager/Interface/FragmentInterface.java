package net.jalnevio.manager.Interface;

/**
 * @describe Fragment回调接口
 */
public interface FragmentInterface {
    //获取fragment标题
    void getTitle(String title);

}
