package cn.ixlavik.lib.data.request;

import lombok.Data;
import lombok.ToString;

/**
 * 课程行为的提交
 */
@Data
@ToString
public class CourseBehaviorDTO {

	/**
	 * 操作的类型
	 */
	private String type;
	/**
	 * 学生的ID
	 */
	private String studentId;


}
