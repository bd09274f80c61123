/*
 * Holds the order number of the payment in progress, plus a message, in one process-wide instance.
 * HandlePayTask stores the server's out_trade_no here, and resetOrder clears both fields.
 */
package com.jx.jzmetronomeapp.common.pay;

public class OrderInfo{

    private static volatile OrderInfo INSTANCE=null;

    public static OrderInfo getInstance(){
        if(INSTANCE==null){
            synchronized (OrderInfo.class){
                if(INSTANCE==null){
                    INSTANCE=new OrderInfo();
                }
            }
        }
        return INSTANCE;
    }

    private OrderInfo(){
    }


    /**
     * Order number from the most recent order response; null until set, and null again after
     * resetOrder.
     */
    private String o_id;
    private String message;


    public String getO_id(){
        return o_id;
    }

    public void setO_id(String o_id){
        this.o_id=o_id;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message=message;
    }

    public void resetOrder(){
        setMessage(null);
        setO_id(null);
    }
}
