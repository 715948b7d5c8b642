// One address-book entry (receipt address).
package cn.honor.cy.bean;

import java.io.Serializable;

/**
 * Describes one address entry: the owning companyId, a contact name and phone, an areaId2, three
 * further name fields name1 to name3, an addr string, and a default flag.
 */
public class AreaBook implements Serializable {
	private static final long serialVersionUID = 1L;
	private String companyId;
	/**
	 * isDefault is a primitive boolean, so an entry is non-default until set; the accessor pair
	 * getIsDefault/setIsDefault makes a JavaBeans introspector report the property as isDefault.
	 */
	private boolean isDefault;
	private String areaId2;
	private String name;
	private String phone;
	private String name1;
	private String name2;
	private String name3;
	private String addr;

	public String getCompanyId() { return companyId; }
	public void setCompanyId(String companyId) { this.companyId = companyId; }
	public boolean getIsDefault() { return isDefault; }
	public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
	public String getAreaId2() { return areaId2; }
	public void setAreaId2(String areaId2) { this.areaId2 = areaId2; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getName1() { return name1; }
	public void setName1(String name1) { this.name1 = name1; }
	public String getName2() { return name2; }
	public void setName2(String name2) { this.name2 = name2; }
	public String getName3() { return name3; }
	public void setName3(String name3) { this.name3 = name3; }
	public String getAddr() { return addr; }
	public void setAddr(String addr) { this.addr = addr; }
}
