/*
 * Holds one page of query results with its paging figures, with Lombok @Data generating the
 * accessors; the first constructor derives the page count and row range from the list and totals,
 * the second stores what the caller gives.
 */
package com.seldaren.k12.common.vo;

import java.util.List;

import lombok.Data;

@Data
public class PaginationVO<T> {
    // 当前页码
    private Integer currentPage;

    // 每页显示条数
    private Integer pageSize;

    // 总页数
    private Integer totalPage;

    // 总条数
    private Integer total;

    // 分页起始值
    private Integer start;

    // 分页末尾值
    private Integer end;

    // 最大页数
    private Integer maxPage;

    // 结果集
    private List<T> list;

    public PaginationVO(List<T> list,int currentPage, int pageSize, Integer total) {
        this.list = list;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.total = total;
        this.maxPage = 0;
        if (total != 0) {
            // Ceiling division: total 25 with pageSize 10 gives 2, and the remainder 5 raises
            // maxPage to 3; a total of 0 keeps maxPage at 0.
            this.maxPage = total / pageSize;
            if (total%pageSize != 0)
                this.maxPage++;
        }
        // Rows count from 1, so page 3 of size 10 starts at 21; end follows the actual list size,
        // so a 4-item page ends at 24.
        this.start = (currentPage - 1) * pageSize + 1;
        this.end = this.start + list.size() - 1;
    }

    /**
     * Nothing is derived here, so maxPage, start and end stay null, while the first constructor
     * leaves totalPage null.
     */
    public PaginationVO(List<T> list, Integer currentPage, Integer pageSize, Integer totalPage, Integer total) {
        this.list = list;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.totalPage = totalPage;
        this.total = total;
    }
}
