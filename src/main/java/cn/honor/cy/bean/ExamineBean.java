// Request bean of GetListExamineTask (sent as JSON).
package cn.honor.cy.bean;

import java.io.Serializable;

public class ExamineBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
