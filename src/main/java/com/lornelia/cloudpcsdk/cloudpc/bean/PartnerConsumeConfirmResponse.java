/*
 * Carries one string, partner_data, with no setter, so it is filled only by deserialisation and
 * stays null if absent.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The partner's receipt for a confirmed consumption, handed on to ensureUse. */
public class PartnerConsumeConfirmResponse {
    private String partner_data;

    public String getPartner_data() {
        return partner_data;
    }
}
