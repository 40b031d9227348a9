/*
 * Contract for one processing step: it takes a parameter map, returns the map for the following
 * step, and may throw.
 */
package com.torvenix.download.function.processors;

import java.util.Map;

/**
 * @ClassName: Processor
 * @Description: 处理步骤接口，接收参数映射并返回处理后的参数映射
 *
 */
public interface Processor {
    public Map<String, Object> run(Map<String, Object> oldParams) throws Exception;
}
