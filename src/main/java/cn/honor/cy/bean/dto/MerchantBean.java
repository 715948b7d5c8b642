// Merchant (shop) entity.
package cn.honor.cy.bean.dto;

import java.io.Serializable;

/**
 * Declares no fields beyond its serialVersionUID, so instances carry no data.
 */
public class MerchantBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
