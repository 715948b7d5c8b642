// One specification of a category with its values.
package cn.honor.cy.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain serializable holder pairing a specification name with its SpecificationValue list; the
 * setter keeps the list reference it is given, so the caller and this bean share one list.
 */
public class Specification implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Null until set, because no empty list is created by default.
	 */
	private List<SpecificationValue> specificationValues;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<SpecificationValue> getSpecificationValues() { return specificationValues; }
	public void setSpecificationValues(List<SpecificationValue> specificationValues) { this.specificationValues = specificationValues; }
}
