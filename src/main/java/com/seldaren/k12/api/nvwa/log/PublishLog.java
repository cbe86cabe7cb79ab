/*
 * Base publish trace: a task id and a validity flag.
 */
package com.seldaren.k12.api.nvwa.log;

import lombok.Data;

/**
 * 发布追踪基类
 */
@Data
public class PublishLog {

	private String taskId;

	/**
	 * Primitive, so false until set.
	 */
	private boolean valid;

}
