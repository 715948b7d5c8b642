// One goods category (SelectCategroy, GetCategorySpecification).
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one category's id, name and productFlag together with the Specification list attached to
 * it.
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * productFlag is a String here, unlike the int field of the same name in AddStorageBean, so
	 * copying between them needs a conversion.
	 */
	private String productFlag;
	private List<Specification> specifications;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getProductFlag() { return productFlag; }
	public void setProductFlag(String productFlag) { this.productFlag = productFlag; }
	public List<Specification> getSpecifications() { return specifications; }
	public void setSpecifications(List<Specification> specifications) { this.specifications = specifications; }
}
