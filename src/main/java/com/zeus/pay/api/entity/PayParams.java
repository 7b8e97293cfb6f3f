/*
 * Payment request parameters, passed to IPayService.pay. Adds description, price with its unit,
 * scene and category to the order fields of PayOrderInfo.
 */
package com.zeus.pay.api.entity;

/**
 * description：支付参数
 */
public class PayParams extends PayOrderInfo {

    /**
     * RMB_FEN means price counts fen, a hundredth of a yuan, so 600 fen is 6 yuan.
     */
    public enum UNIT {
        RMB_FEN, RMB_YUAN
    }

    private String productDesc;
    private int price;
    /**
     * Stays null unless set; nothing here ties it to price.
     */
    private UNIT unit;
    private String payScene;
    private String productCategory;

    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public UNIT getUnit() { return unit; }
    public void setUnit(UNIT unit) { this.unit = unit; }
    public String getPayScene() { return payScene; }
    public void setPayScene(String payScene) { this.payScene = payScene; }
    public String getProductCategory() { return productCategory; }
    public void setProductCategory(String productCategory) { this.productCategory = productCategory; }

    @Override
    public String toString() {
        // Reads the inherited fields through getters because they are private in PayOrderInfo;
        // zeusOrderId and channelOrderId are left out. The test expects pay's failure message to
        // be exactly this text.
        return "PayParams{productId='" + getProductId() + "', productName='" + getProductName() + "', productDesc='" + productDesc
                + "', price=" + price + ", unit=" + unit + ", orderId='" + getOrderId() + "', developerPayload='" + getDeveloperPayload()
                + "', payScene='" + payScene + "', productCategory='" + productCategory + "'}";
    }

}
