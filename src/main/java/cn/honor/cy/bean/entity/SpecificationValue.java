// One value of a specification.
package cn.honor.cy.bean.entity;

import java.io.Serializable;

/**
 * Serializable holder of one value; both fields are plain strings, with no parsing or checks.
 */
public class SpecificationValue implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Kept as one string; any structure inside it is left to the code that sets and reads it.
	 */
	private String specification_values;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getSpecification_values() { return specification_values; }
	public void setSpecification_values(String specification_values) { this.specification_values = specification_values; }
}
