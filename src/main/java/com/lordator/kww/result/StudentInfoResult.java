/*
 * Response wrapper whose Records field holds the StudentInfoEntity rows sent by the server.
 */
package com.lordator.kww.result;

import com.lordator.kww.entity.StudentInfoEntity;

import java.util.List;

public class StudentInfoResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<StudentInfoEntity> Records;
}
