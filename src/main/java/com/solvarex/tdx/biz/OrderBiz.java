/*
 * Builds display text from ticket change, refund, endorsement and cancellation rule objects. Two
 * static methods do the same work for two rule types from different packages. Each appends six
 * labelled lines, each ending in <br>, then replaces every "null" substring with "无".
 */
package com.solvarex.tdx.biz;

import com.solvarex.tdx.entity.baojia.AppEndorseAndRefundRule;
import com.solvarex.tdx.entity.guoneiorderdetail.EndorseAndRefundRule;

/**
 * 订单相关的业务逻辑
 *
 */
public class OrderBiz {
    

    /**
     * 拼接退改签规则的信息
     *
     * @param refundAndEndorseRule 退改签规则
     * @return 规则内容，规则为空时返回空串
     */
    public static String getRuleContent(AppEndorseAndRefundRule refundAndEndorseRule) {
        // Stays empty when the rule is null, so callers get "" rather than null.
        String result = "";

        if (refundAndEndorseRule != null) {
            result = result + "【更改说明】" + refundAndEndorseRule.getTicketChangeRemark() + "<br>";
            result = result + "【退票说明】" + refundAndEndorseRule.getTicketBounceRemark() + "<br>";
            result = result + "【签转说明】" + refundAndEndorseRule.getTicketSignChangeRemark() + "<br>";
            result = result + "【废票备注】" + refundAndEndorseRule.getTicketCancelRemark() + "<br>";
            result = result + "【退改签备注】" + refundAndEndorseRule.getOutRemark() + "<br>";
            result = result + "【退改签补充规定】" + refundAndEndorseRule.getExtraRule() + "<br>";

            // String concatenation turns a null getter result into the text "null", and this step
            // rewrites it. For example, if getExtraRule() returns null, "【退改签补充规定】null<br>"
            // becomes "【退改签补充规定】无<br>".
            result = result.replaceAll("null", "无");
        }

        return result;
    }

    /**
     *  国内需要的退改签规则的信息
     *
     * @param refundAndEndorseRule 退改签规则
     * @return 规则内容，规则为空时返回空串
     */
    public static String getRuleContent2(EndorseAndRefundRule refundAndEndorseRule) {
        // Produces the same six-line format as getRuleContent, but for the domestic order-detail
        // rule type.
        String result = "";

        if (refundAndEndorseRule != null) {
            result = result + "【更改说明】" + refundAndEndorseRule.getTicketChangeRemark() + "<br>";
            result = result + "【退票说明】" + refundAndEndorseRule.getTicketBounceRemark() + "<br>";
            result = result + "【签转说明】" + refundAndEndorseRule.getTicketSignChangeRemark() + "<br>";
            result = result + "【废票备注】" + refundAndEndorseRule.getTicketCancelRemark() + "<br>";
            result = result + "【退改签备注】" + refundAndEndorseRule.getOutRemark() + "<br>";
            result += "【退改签补充规定】" + refundAndEndorseRule.getExtraRule() + "<br>";
            // The label order matches getRuleContent, so both variants render identically for
            // equal remark values.
            result = result.replaceAll("null", "无");
        }

        return result;
    }
}
