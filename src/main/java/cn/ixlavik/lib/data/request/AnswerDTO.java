/*
 * Holds one question's submitted answer as a list of per-item answers, and keeps answerResult in
 * step with that list. The add, delete and update methods change the list and then recompute
 * answerResult: it is 0 when any item's result is 0, otherwise 1. canSubmit checks that every item
 * has a non-blank answer, and getAnswerItemMap indexes items by itemId. The Lombok setter for
 * answerItemList skips this recomputation.
 */
package cn.ixlavik.lib.data.request;

import cn.ixlavik.lib.util.StringUtil;

import lombok.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户提交的任务作答结果
 * 封装AnswerItem(小题作答答案)
 */
@Data
public class AnswerDTO {

	/**
	 * 任务ID
	 */
	private String taskId;
	/**
	 * 任务实体的ID
	 */
	private String id;
	/**
	 * 问题ID
	 */
	private String questionId;
	/**
	 * 作答记录ID
	 */
	private String userAnswerRecordId;
	/**
	 * 作答结果:1-答对;0-答错
	 */
	private Integer answerResult;
	
	/**
	 * 每道题小题的作答结果
	 */
    private List<AnswerItem> answerItemList;

    /**
     * Creates the list on first use and appends without checking for an existing itemId, so
     * duplicates are possible.
     */
    public void addAnswerItem(AnswerItem answerItem){
		if(this.answerItemList == null){
			answerItemList = new ArrayList<AnswerItem>();
		}
		answerItemList.add(answerItem);

		calculateAnswerResult();
	}

	public void delAnswerItem(AnswerItem answerItem){
		if(this.answerItemList != null){
			Iterator<AnswerItem> iter = answerItemList.iterator();
			while (iter.hasNext()){
				// Removes every stored item whose itemId equals the given one. The result is
				// recomputed only when a list exists.
				if(iter.next().getItemId().equals(answerItem.getItemId())){
					iter.remove();
				}
			}
			calculateAnswerResult();
		}
	}

	/**
	 * Applies the items in order, recomputing answerResult after each one.
	 */
	public void updateAnswerItem(List<AnswerItem> answerItems){
		for(AnswerItem answerItem : answerItems){
			updateAnswerItem(answerItem);
		}
	}

	public void updateAnswerItem(AnswerItem answerItem) {
		if(this.answerItemList == null){
			this.answerItemList = new ArrayList<AnswerItem>();
		}
		boolean flag = true;
		for(AnswerItem ci : answerItemList) {
			// Each matching item gets correctType, userAnswer and result copied in, and keeps its
			// own userAnswerFile and correctAnswer. When nothing matches, the given object itself
			// is appended.
			if(ci.getItemId().equals(answerItem.getItemId())) {
				flag = false;
				ci.setCorrectType(answerItem.getCorrectType());
				ci.setUserAnswer(answerItem.getUserAnswer());
				ci.setResult(answerItem.getResult());
			}
		}

		if(flag) {
			this.answerItemList.add(answerItem);
		}

		calculateAnswerResult();
	}

	/**
	 * 计算本道题的作答结果：0-没对；1-全对
	 * 即是否有一个小题的结果是0，有就是0，否则为1
	 */
	private void calculateAnswerResult(){
		// Example: results [1, null, 0] give errorCount 1, so answerResult is 0. An empty list, or
		// one holding only 1 or null results, gives 1.
		long errorCount = answerItemList.stream()
				.filter(x->x!=null && Integer.valueOf(0).equals(x.getResult()))
				.count();
		this.answerResult = errorCount > 0 ? 0 : 1;
	}

	public boolean canSubmit(){
		boolean flag = false;
		// A null or empty list, or any item with a blank userAnswer, makes this return false.
		if(answerItemList != null && answerItemList.size() > 0){
			long blankAnswerCount =
					answerItemList.stream().filter(x->StringUtil.isBlank(x.getUserAnswer())).count();
			flag = blankAnswerCount <=0;
		}
		return flag;
	}
    
    public Map<String, AnswerItem> getAnswerItemMap(){
		Map<String, AnswerItem> answerItemMap = new HashMap<String, AnswerItem>(16);
		if(answerItemList!=null && answerItemList.size() > 0){
            for(AnswerItem ub : answerItemList){
                // When itemIds repeat, the later item replaces the earlier one in the map.
                answerItemMap.put(ub.getItemId(), ub);
            }
        }
        return answerItemMap;
    }
	
}
