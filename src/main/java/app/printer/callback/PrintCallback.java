package app.printer.callback;

import app.printer.PrintCommand;

/**
 * 打印机打印回调
 *
 */
public interface PrintCallback<T> {
    /**
     * 判断当前数据是否可以进行打印
     *
     * @param data    数据
     * @param subType 数据子类型
     */
    boolean canPrint(T data, int subType);

    /**
     * 数据打印
     *
     * @param command 指令
     * @param data    数据
     * @param flag    数据子类型
     */
    void printTo(PrintCommand command, T data, int flag);

    /**
     * 获取打印机类型
     */
    int getCommandType();
}
